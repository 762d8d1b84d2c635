package com.ixtano.wuliu.activity.util.fresco;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Fresco setup and image loading.
 */
public class FrescoUtil {

    /**
     * diskCacheMB caps the main disk cache. Native code is not used, so images decode in Java
     * memory (this also works where no native libraries can load).
     */
    public static void init(Context context, int diskCacheMB) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                        .setMaxCacheSize(diskCacheMB * 1024L * 1024L).build())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, config, null, false);
    }

    public static void loadUrl(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }
}
