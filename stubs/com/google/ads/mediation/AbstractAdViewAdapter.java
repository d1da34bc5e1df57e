// Stand-in for Google Mobile Ads' mediation adapter base: a type in AdCallbackAdapter's mediation constructor.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
