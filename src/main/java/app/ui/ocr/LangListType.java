/*
 * Type token capturing List<LangBean>, so Gson can read the generic element type when parsing a
 * language list.
 */
package app.ui.ocr;

import com.google.gson.reflect.TypeToken;
import com.smart.scanner.ocr.AICloudActivity;
import com.smart.scanner.ocr.bean.LangBean;

import java.util.List;

public class LangListType extends TypeToken<List<LangBean>> {
    public final AICloudActivity activity;

    public LangListType(AICloudActivity activity) {
        this.activity = activity;
    }
}
