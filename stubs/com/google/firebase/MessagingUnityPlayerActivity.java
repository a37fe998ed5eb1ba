// Stand-in for Firebase Messaging's Unity activity (not served by any registry): nothing more
// than the Unity activity it extends.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
