/*
 * Declares a background intent service whose handler ignores every intent it receives.
 */
package com.ObdaNor.fonts.pack.Christmas;

import android.app.IntentService;
import android.content.Intent;

public class IconsService extends IntentService
{
    public IconsService(String name)
    {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
    }

}
