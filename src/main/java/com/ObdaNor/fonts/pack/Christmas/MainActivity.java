/*
 * On launch, the activity looks for the companion main app with a version code above a threshold
 * and, if found, starts that app's launcher activity. Otherwise it shows the pack's own layout and
 * a dialog whose button opens the store listing for the main app. Every null result from
 * getMainAppIntent leads to the dialog: the app is absent, too old, or its package info could not
 * be read.
 */
package com.ObdaNor.fonts.pack.Christmas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getMainAppIntent(this);
        if (intent == null)
        {
            setContentView(R.layout.main);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Install or Update Required App");
            builder.setPositiveButton("Install/Update ObdaNor", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int item)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ObdaNor"));
                    // Restricting the intent to the store package means startActivity throws if
                    // that store app is missing, rather than handing the link to another viewer.
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            });
            builder.setMessage("In order to use this Content Pack, please install or update ObdaNor app first. Thank you!");
            builder.create().show();
        }
        else
        {
           startActivity(intent);
        }
    }

    private Intent getMainAppIntent(Context context)
    {
        Intent intent = null;
        final PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo appInfo : packages)
        {
            // The loop only confirms that the package is installed; it breaks after the first
            // match, so at most one version lookup happens.
            if(!appInfo.packageName.equals("com.ObdaNor")) continue;
            try
            {
                PackageInfo pInfo = pm.getPackageInfo("com.ObdaNor", PackageManager.GET_META_DATA);
                // For example, versionCode 900100 yields a launch intent, while 900099 leaves
                // intent null.
                if(pInfo.versionCode>900099)//only a recent enough main app is launched
                {
                    // A null return here, for a package without a launcher activity, also ends in
                    // the dialog.
                    intent = pm.getLaunchIntentForPackage(appInfo.packageName);
                }
            }
            catch (Exception e)
            {
            }
            break;
        }
        return intent;
    }
}
