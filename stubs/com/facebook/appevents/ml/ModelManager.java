// Stand-in for a piece of the Facebook SDK's on-device models (the Facebook SDK is not
// rebuilt), under the name the app's copies of its code use: a_2 is one model task: a its use
// case, c the address of its rule file, d its version; it is ready once it has its model and
// rule file.
package com.facebook.appevents.ml;

import java.io.File;

import model.RuleModel;

public final class ModelManager {
    public static final class a_2 {
        public final String a;
        public final String c;
        public final int d;
        public RuleModel model;
        public File ruleFile;

        public a_2(String useCase, String ruleUri, int versionId) {
            this.a = useCase;
            this.c = ruleUri;
            this.d = versionId;
        }
    }
}
