package ads.admob;

import com.facebook.appevents.ml.ModelManager;

import java.io.File;

import download.DownloadTask;
import model.RuleModel;

/**
 * Hands a model task its rule file once it is on disk, together with the model built for it.
 * kind names the step (5: a model task's rule file).
 */
public final class DispatchCallback implements DownloadTask.Callback {
    public final int kind;
    public final ModelManager.a_2 task;
    public final RuleModel model;

    public DispatchCallback(int kind, ModelManager.a_2 task, RuleModel model) {
        this.kind = kind;
        this.task = task;
        this.model = model;
    }

    @Override
    public void onFileReady(File file) {
        task.model = model;
        task.ruleFile = file;
    }
}
