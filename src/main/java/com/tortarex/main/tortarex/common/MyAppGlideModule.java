/*
 * Registers an AppGlideModule so Glide generates the application's Glide API.
 */
package com.tortarex.main.tortarex.common;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

}
