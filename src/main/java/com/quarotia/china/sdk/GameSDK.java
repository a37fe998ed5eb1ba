/*
 * Forwards game SDK calls by reflection to an implementation class named by mClassName. Each
 * public method loads that class, finds a public method by name and exact parameter types, creates
 * a new instance with the no-argument constructor, and invokes the method on it. Because each call
 * gets a fresh instance, state the implementation keeps across calls cannot live in its instance
 * fields. Login, payment, exit, statistics, init and authentication calls are posted to the
 * Activity's UI thread and return at once; the others run on the caller's thread. Failures are
 * printed and swallowed, so callers see results only through listeners or fallback return values.
 */
package com.quarotia.china.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.quarotia.china.entity.GmPurchaseData;
import com.quarotia.china.listener.GMAuthenticationCallback;
import com.quarotia.china.listener.GMCallback;
import com.quarotia.china.listener.GMExitListener;
import com.quarotia.china.listener.GMLoginListener;
import com.quarotia.china.listener.GMPayListener;
import com.quarotia.china.listener.GmSdkScanListener;

import java.lang.reflect.Method;

/**
 * One shared facade object. It keeps no per-call state, so the same instance serves every Activity
 * passed in.
 */
public class GameSDK {

    private static final String TAG = "GameSDK";
    /**
     * Fully qualified name that Class.forName resolves on every call. No method here assigns it,
     * so every forward targets the same class.
     */
    private String mClassName = "com.quarotia.china.sdk.QuaroTiaSdk";

    /**
     * The holder idiom: the JVM initializes GameSdkHolder on the first call only, which creates
     * exactly one GameSDK lazily and without explicit locking.
     */
    public static GameSDK getInstance() {
        return GameSdkHolder.instance;
    }

    private static class GameSdkHolder {
        private static final GameSDK instance = new GameSDK();
    }

    private GameSDK() {
    }

    /**
     * Posts the work to the UI thread and returns before the implementation runs. initCallback is
     * handed over unchanged, and only the implementation can invoke it, so a lookup failure here
     * leaves the callback uncalled.
     */
    public void init(final Activity activity, final GMCallback initCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // getMethod finds only public methods, including inherited ones, and the
                    // parameter types must match exactly. An implementation declaring a subtype of
                    // Activity as the first parameter would not be found.
                    Method init = cls.getMethod("init", Activity.class, GMCallback.class);
                    try {
                        // newInstance needs an accessible no-argument constructor. Failures from
                        // it, and any exception thrown inside the implementation (wrapped in
                        // InvocationTargetException), land in the inner catch.
                        init.invoke(cls.newInstance(), activity, initCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    // Catches ClassNotFoundException and NoSuchMethodException, for example when
                    // the implementation class is absent from the build.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, so the implementation's onNewIntent has returned
     * before this method does.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        try {
            Class cls = Class.forName(mClassName);

            Method onNewIntent = cls.getMethod("onNewIntent", Activity.class, Intent.class);
            try {
                onNewIntent.invoke(cls.newInstance(), activity, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        try {
            Class cls = Class.forName(mClassName);

            // The two codes must be declared as primitive int in the implementation; a method
            // taking Integer would not match int.class and would end in the outer catch.
            Method onActivityResultMethod = cls.getMethod("onActivityResult", Activity.class, int.class, int.class, Intent.class);
            try {
                // invoke boxes requestCode and resultCode, then unboxes them again for the
                // target's int parameters.
                onActivityResultMethod.invoke(cls.newInstance(), activity, requestCode, resultCode, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAttachedToWindow(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onAttachedToWindow = cls.getMethod("onAttachedToWindow", Activity.class);
            try {
                onAttachedToWindow.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        try {
            Class cls = Class.forName(mClassName);

            Method onConfigurationChanged = cls.getMethod("onConfigurationChanged", Activity.class, Configuration.class);
            try {
                onConfigurationChanged.invoke(cls.newInstance(), activity, newConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStart(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onStart = cls.getMethod("onStart", Activity.class);
            try {
                onStart.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRestart(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onRestart = cls.getMethod("onRestart", Activity.class);
            try {
                onRestart.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStop(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onStop = cls.getMethod("onStop", Activity.class);
            try {
                onStop.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle forward builds its own instance, so onCreate and a later onResume run on two
     * different implementation objects.
     */
    public void onCreate(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onCreate = cls.getMethod("onCreate", Activity.class);
            try {
                onCreate.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onResume = cls.getMethod("onResume", Activity.class);
            try {
                onResume.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onPause = cls.getMethod("onPause", Activity.class);
            try {
                onPause.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same synchronous pattern. Nothing here stops later calls after onDestroy, since each call
     * simply reloads the class and makes a new instance.
     */
    public void onDestroy(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method onDestroy = cls.getMethod("onDestroy", Activity.class);
            try {
                onDestroy.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        try {
            Class cls = Class.forName(mClassName);

            // Both array parameters are matched as array types; permissions and grantResults are
            // each passed as one argument among the four given to invoke.
            Method onRequestPermissionsResult = cls.getMethod("onRequestPermissionsResult", Activity.class, int.class, String[].class, int[].class);
            try {
                onRequestPermissionsResult.invoke(cls.newInstance(), activity, requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread like init; the login outcome reaches the caller only if the
     * implementation calls loginListener.
     */
    public void doAutoLogin(final Activity activity, final GMLoginListener loginListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    Method doAutoLogin = cls.getMethod("doAutoLogin", Activity.class, GMLoginListener.class);
                    try {
                        doAutoLogin.invoke(cls.newInstance(), activity, loginListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void login(final Activity activity, final String loginType, final GMLoginListener gmLoginListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // The public name here is login, but the implementation method looked up is
                    // doLogin. Renaming either side breaks the lookup without any compile error.
                    Method doLogin = cls.getMethod("doLogin", Activity.class, String.class, GMLoginListener.class);
                    try {
                        // loginType is passed as given, including null; this class attaches no
                        // meaning to its value.
                        doLogin.invoke(cls.newInstance(), activity, loginType, gmLoginListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void openLoginUI(final Activity activity, final int supportedLoginTypes, final GMLoginListener gmLoginListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // Maps openLoginUI to doLoginWithUI. supportedLoginTypes is passed as a
                    // primitive int, so the target must declare int, not Integer.
                    Method doLoginWithUI = cls.getMethod("doLoginWithUI", Activity.class, int.class, GMLoginListener.class);
                    try {
                        doLoginWithUI.invoke(cls.newInstance(), activity, supportedLoginTypes, gmLoginListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 切换账号
     *
     * @param activity         调用的Activity
     */
    public void switchAccount(final Activity activity, final GMLoginListener gmLoginListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    Method switchAccount = cls.getMethod("switchAccount", Activity.class, GMLoginListener.class);
                    try {
                        switchAccount.invoke(cls.newInstance(), activity, gmLoginListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注销登录的帐号
     *
     * @param activity         调用的Activity
     */
    public void logout(final Activity activity) {
        // No listener is passed, so this method itself reports no logout result; any failure is
        // only printed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    Method logout = cls.getMethod("logout", Activity.class);
                    try {
                        logout.invoke(cls.newInstance(), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void exitSdk(final Activity activity, final GMExitListener gmExitListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // Maps exitSdk to the implementation's exit method.
                    Method exit = cls.getMethod("exit", Activity.class, GMExitListener.class);
                    try {
                        exit.invoke(cls.newInstance(), activity, gmExitListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void pay(final Activity activity, final GmPurchaseData gmPurchaseData, final GMPayListener gmPayListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // The same gmPurchaseData reference is given to the implementation, and any
                    // result comes only through gmPayListener.
                    Method pay = cls.getMethod("pay", Activity.class, GmPurchaseData.class, GMPayListener.class);
                    try {
                        pay.invoke(cls.newInstance(), activity, gmPurchaseData, gmPayListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void openPayUI(final Activity activity, final GmPurchaseData gmPurchaseData, final GMPayListener gmPayListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // Maps openPayUI to doPayWithUI, with the same parameters as pay.
                    Method doPayWithUI = cls.getMethod("doPayWithUI", Activity.class, GmPurchaseData.class, GMPayListener.class);
                    try {
                        doPayWithUI.invoke(cls.newInstance(), activity, gmPurchaseData, gmPayListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes a GmPurchaseData and no listener, so the outcome is never reported back. It maps to
     * createRole on the implementation.
     */
    public void createRoleStat(final Activity activity, final GmPurchaseData gmPurchaseData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    Method createRole = cls.getMethod("createRole", Activity.class, GmPurchaseData.class);
                    try {
                        createRole.invoke(cls.newInstance(), activity, gmPurchaseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void roleLevelUpStat(final Activity activity, final GmPurchaseData gmPurchaseData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // Maps roleLevelUpStat to roleLevelUp.
                    Method roleLevelUp = cls.getMethod("roleLevelUp", Activity.class, GmPurchaseData.class);
                    try {
                        roleLevelUp.invoke(cls.newInstance(), activity, gmPurchaseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void enterServerStat(final Activity activity, final GmPurchaseData gmPurchaseData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // Maps enterServerStat to enterServer.
                    Method enterServer = cls.getMethod("enterServer", Activity.class, GmPurchaseData.class);
                    try {
                        enterServer.invoke(cls.newInstance(), activity, gmPurchaseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void exitServerStat(final Activity activity, final GmPurchaseData gmPurchaseData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    // Maps exitServerStat to exitServer.
                    Method exitServer = cls.getMethod("exitServer", Activity.class, GmPurchaseData.class);
                    try {
                        exitServer.invoke(cls.newInstance(), activity, gmPurchaseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initAuthentication(final Activity activity, final GMAuthenticationCallback authenticationCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Class cls = Class.forName(mClassName);

                    Method initAuthentication = cls.getMethod("initAuthentication", Activity.class, GMAuthenticationCallback.class);
                    try {
                        initAuthentication.invoke(cls.newInstance(), activity, authenticationCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronous, with no result; a missing method or an implementation failure is only printed.
     */
    public void setChannelUserID(Activity activity, String channelUserID) {
        try {
            Class cls = Class.forName(mClassName);

            Method setChannelUserID = cls.getMethod("setChannelUserID", Activity.class, String.class);
            try {
                setChannelUserID.invoke(cls.newInstance(), activity, channelUserID);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the implementation's value cast to String. If the class or method is missing, the
     * call throws, or the result is not a String (the ClassCastException is caught by the inner
     * catch), it falls through to the empty string. A null result from the implementation is
     * returned as null.
     */
    public String getChannelName(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method getChannelName = cls.getMethod("getChannelName", Activity.class);
            try {
                return (String) getChannelName.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback used after any failure. An empty string therefore cannot be told apart from an
        // implementation that really returned "".
        return "";
    }

    /**
     * Same pattern as getChannelName, but its fallback is the string NONE instead of an empty
     * string.
     */
    public String getLoginType(Activity activity) {
        try {
            Class cls = Class.forName(mClassName);

            Method getLoginType = cls.getMethod("getLoginType", Activity.class);
            try {
                return (String) getLoginType.invoke(cls.newInstance(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "NONE";
    }

    /**
     * code is forwarded unchanged as a primitive int; this class gives it no meaning.
     */
    public void antiAddictDebug(Activity activity, int code) {
        try {
            Class cls = Class.forName(mClassName);

            Method antiAddictDebug = cls.getMethod("antiAddictDebug", Activity.class, int.class);
            try {
                antiAddictDebug.invoke(cls.newInstance(), activity, code);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike login and pay, this is not posted to the UI thread.
     */
    public void startScan(Activity activity, GmSdkScanListener gmSdkScanListener) {
        // Runs on the caller's thread; if the lookup fails, gmSdkScanListener is never notified.
        try {
            Class cls = Class.forName(mClassName);

            Method startScan = cls.getMethod("startScan", Activity.class, GmSdkScanListener.class);
            try {
                startScan.invoke(cls.newInstance(), activity, gmSdkScanListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
