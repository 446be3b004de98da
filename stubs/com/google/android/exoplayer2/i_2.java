/* Stand-in for ExoPlayer 2 (obfuscated names): it decodes and renders nothing. */
package com.google.android.exoplayer2;

import android.content.Context;

/** The renderers: which sample MIME types they take. */
public class i_2 {
    public i_2(Context context, int extensionRendererMode) {
    }
}
