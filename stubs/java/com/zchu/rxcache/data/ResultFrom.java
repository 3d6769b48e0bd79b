// Stand-in for the app's customised RxCache (com.zchu.rxcache, not served here): only the members this app calls.
package com.zchu.rxcache.data;

/** Where a CacheResult came from. */
public enum ResultFrom {
    Remote, Memory, Disk
}
