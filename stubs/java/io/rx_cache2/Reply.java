/* Stand-in for RxCache (io.rx_cache2), which no registry serves: the types the unused CommonCache interface names. */
package io.rx_cache2;

public class Reply<T> {
}
