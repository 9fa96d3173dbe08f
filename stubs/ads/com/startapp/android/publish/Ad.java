// Stand-in for StartApp's ad SDK: an ad that a listener is told about.
package com.startapp.android.publish;

public class Ad {
}
