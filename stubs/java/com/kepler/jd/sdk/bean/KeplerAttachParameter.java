// Stand-in for the JD Kepler SDK (not available here): the extra attribution data sent along when
// a JD page is opened. The app sets none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
