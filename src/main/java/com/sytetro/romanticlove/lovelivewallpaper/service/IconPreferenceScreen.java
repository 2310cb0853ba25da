/*
 * Preference that shows a drawable read from its XML attributes in the ImageView with id icon of
 * its own preference_icon layout. The drawable is kept in its own field, so getIcon and setIcon
 * work on it rather than on the base Preference icon, and setIcon refreshes the view only when the
 * drawable changes.
 */
package com.sytetro.romanticlove.lovelivewallpaper.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sytetro.romanticlove.lovelivewallpaper.R;
import com.sytetro.romanticlove.lovelivewallpaper.Styleables;

public class IconPreferenceScreen extends Preference {
    public IconPreferenceScreen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("Recycle")
    public IconPreferenceScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.preference_icon);
        // Get icon
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.IconPreferenceScreen, defStyle, 0);
        // Index 0 of the Styleables.IconPreferenceScreen array; getDrawable gives null when the
        // attribute is not set.
        icon = a.getDrawable(0);
        a.recycle();
    }

    private Drawable icon;

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if ((imageView != null) && (icon != null))
            imageView.setImageDrawable(icon);
    }

    @Override
    public void setIcon(Drawable icon) {
        // Null to non-null, non-null to null, or an unequal drawable triggers notifyChanged;
        // setting an equal drawable, or null again, does nothing.
        if (((icon == null) && (this.icon != null)) || ((icon != null) && (!icon.equals(this.icon)))) {
            this.icon = icon;
            notifyChanged();
        }
    }
}
