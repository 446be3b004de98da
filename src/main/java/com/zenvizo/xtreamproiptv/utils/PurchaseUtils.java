package com.zenvizo.xtreamproiptv.utils;

import app.iptv.core.prefs.AppPreferences;

/** Billing is not part of this program: this reads what the billing flow saved, unpaid by default. */
public final class PurchaseUtils {
    public static final PurchaseUtils instance = new PurchaseUtils();

    private PurchaseUtils() {
    }

    public boolean isPurchased() {
        return AppPreferences.prefs().getBoolean("purchased", false);
    }
}
