/*
 * Checks how GmPurchaseData parses a JSON purchase reply into its getters, which defaults apply to
 * absent keys, and the result codes for empty and unparsable input.
 */
package com.quarotia.china.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GmPurchaseDataTest {

    @Test
    public void replyKeysFillTheirFieldsAndAbsentKeysKeepTheDefaults() {
        // Both number and string values are accepted: vip 3 is read back as the string "3", and
        // payType "card" comes back as 3.
        GmPurchaseData data = new GmPurchaseData("{\"resCode\":7,\"roleName\":\"Hero\",\"balance\":\"120\","
                + "\"vip\":3,\"amount\":\"6.00\",\"payType\":\"card\"}");

        assertEquals(7, data.getResult());
        assertEquals("Hero", data.getRoleName());
        assertEquals("120", data.getRoleBalance());
        assertEquals("3", data.getRoleVip());
        assertEquals("6.00", data.getProductPrice());
        assertEquals(3, data.getPayType());
        assertEquals("无", data.getServerName());
        assertEquals("1", data.getProductCount());
    }

    @Test
    public void emptyOrBrokenRepliesAreToldApart() {
        // Null and empty replies give -1, while text that is not JSON gives -999.
        assertEquals(-1, new GmPurchaseData(null).getResult());
        assertEquals(-1, new GmPurchaseData("").getResult());
        assertEquals(-999, new GmPurchaseData("role=Hero").getResult());
    }
}
