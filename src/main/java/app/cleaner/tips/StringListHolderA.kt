/*
 * A TypeToken subclass that keeps ArrayList<String> visible to Gson despite generic erasure.
 */
package app.cleaner.tips

import com.google.gson.reflect.TypeToken

class StringListHolderA : TypeToken<ArrayList<String>>()
