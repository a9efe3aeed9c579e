/*
 * The callback pair of a material load: success carries a LoadResult, and failure carries a
 * domain, a source and a throwable.
 */
package app.base.load;

public interface LoadListener {
    void onSuccess(LoadResult result);

    void onFailed(int domain, String source, Throwable otherThrowable);
}
