// Stand-in for the Kwizzad SDK: it is the client of an ad service that is not rebuilt.
package com.kwizzad;

import android.content.Context;

public class Configuration {
    final String apiKey;

    private Configuration(String apiKey) {
        this.apiKey = apiKey;
    }

    public static class Builder {
        private String apiKey;

        public Builder applicationContext(Context context) {
            return this;
        }

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Configuration build() {
            return new Configuration(this.apiKey);
        }
    }
}
