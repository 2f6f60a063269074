/*
 * Stand-in for Ad of the Facebook Audience Network SDK; not the real library. Marks an ad object.
 */
package com.facebook.ads;

public interface Ad {
}
