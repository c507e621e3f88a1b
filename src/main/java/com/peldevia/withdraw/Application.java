/*
 * Extends TinkerApplication so the Tinker loader runs first and then starts MyApplication by class
 * name, with every patch type enabled.
 */
package com.peldevia.withdraw;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * <p>原生应用入口</p>
 * <p/>
 * 实际的应用逻辑由 MyApplication 实现
 */
public class Application extends TinkerApplication {

    public Application() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.peldevia.withdraw.MyApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
