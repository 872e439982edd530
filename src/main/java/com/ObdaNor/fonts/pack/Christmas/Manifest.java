/*
 * Defines the custom read permission name as a compile-time string constant.
 */
package com.ObdaNor.fonts.pack.Christmas;

public final class Manifest
{

    public static final class permission
    {
        public static final String READ = "com.ObdaNor.contentpacks.ContentProvider.READ";
    }
}
