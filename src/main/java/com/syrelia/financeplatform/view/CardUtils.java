package com.syrelia.financeplatform.view;

import android.os.Build;

import androidx.cardview.widget.CardView;

/**
 * Tints the shadow of a CardView. Shadow colours exist from Android 9 on; older systems keep the
 * default grey shadow.
 */
public class CardUtils {

    public static void setCardShadowColor(CardView cardView, int startColor, int endColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.setOutlineAmbientShadowColor(startColor);
            cardView.setOutlineSpotShadowColor(endColor);
        }
    }
}
