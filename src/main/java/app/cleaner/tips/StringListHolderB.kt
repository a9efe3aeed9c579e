/*
 * A second TypeToken subclass for ArrayList<String>, read the same way by Gson.
 */
package app.cleaner.tips

import com.google.gson.reflect.TypeToken

class StringListHolderB : TypeToken<ArrayList<String>>()
