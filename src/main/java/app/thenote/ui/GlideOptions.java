package app.thenote.ui;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that GlideRequests keeps for every request.
 */
public final class GlideOptions extends RequestOptions {
}
