/*
 * Extra names used when starting DetailActivity: a Chapter and a page index.
 */
package common.app.base.constants

object IntentKeys {
    const val POSITION = "position"
    const val CHAPTER = "chapter"
}
