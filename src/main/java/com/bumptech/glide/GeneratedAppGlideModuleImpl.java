package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import app.thenote.ui.GlideRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Loaded by Glide by name: makes every request manager a GlideRequests, so GlideApp.with() can hand it out.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Glide reads no modules from the manifest metadata; only this module configures it.
    return false;
  }

  @Override
  @NonNull
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Every RequestManager Glide builds is a GlideRequests, and so has its typed load methods.
    return GlideRequests::new;
  }
}
