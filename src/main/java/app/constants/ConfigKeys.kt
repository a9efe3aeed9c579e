/*
 * Holds sixty-two decoded configuration strings plus two decoded URL values as properties of a
 * singleton. Every value is produced by StringDecoder.decode when the object is first touched, so
 * decoding runs once per process and any failure in it surfaces as an initialization error on that
 * first access.
 */
package app.constants

import app.main.StringDecoder

object ConfigKeys {
    /**
     * Exposes the object itself as a static field so Java callers can write ConfigKeys.instance
     * instead of ConfigKeys.INSTANCE; both refer to the same singleton.
     */
    @JvmField
    val instance = this

    /**
     * Properties are initialized in declaration order, and each is a separate decode call whose
     * result is kept for the life of the process.
     */
    val configString01 = StringDecoder.decode("")

    val configString02 = StringDecoder.decode("")

    val configString03 = StringDecoder.decode("")

    val configString04 = StringDecoder.decode("")

    val configString05 = StringDecoder.decode("")

    val configString06 = StringDecoder.decode("")

    val configString07 = StringDecoder.decode("")

    val configString08 = StringDecoder.decode("")

    val configString09 = StringDecoder.decode("")

    val configString10 = StringDecoder.decode("")

    val configString11 = StringDecoder.decode("")

    val configString12 = StringDecoder.decode("")

    val configString13 = StringDecoder.decode("")

    val configString14 = StringDecoder.decode("")

    val configString15 = StringDecoder.decode("")

    val configString16 = StringDecoder.decode("")

    val configString17 = StringDecoder.decode("")

    val configString18 = StringDecoder.decode("")

    val configString19 = StringDecoder.decode("")

    val configString20 = StringDecoder.decode("")

    val configString21 = StringDecoder.decode("")

    val configString22 = StringDecoder.decode("")

    val configString23 = StringDecoder.decode("")

    val configString24 = StringDecoder.decode("")

    val configString25 = StringDecoder.decode("")

    val configString26 = StringDecoder.decode("")

    val configString27 = StringDecoder.decode("")

    val configString28 = StringDecoder.decode("")

    val configString29 = StringDecoder.decode("")

    val configString30 = StringDecoder.decode("")

    val configString31 = StringDecoder.decode("")

    val configString32 = StringDecoder.decode("")

    val configString33 = StringDecoder.decode("")

    val configString34 = StringDecoder.decode("")

    val configString35 = StringDecoder.decode("")

    val configString36 = StringDecoder.decode("")

    val configString37 = StringDecoder.decode("")

    val configString38 = StringDecoder.decode("")

    val configString39 = StringDecoder.decode("")

    val configString40 = StringDecoder.decode("")

    val configString41 = StringDecoder.decode("")

    val configString42 = StringDecoder.decode("")

    val configString43 = StringDecoder.decode("")

    val configString44 = StringDecoder.decode("")

    val configString45 = StringDecoder.decode("")

    val configString46 = StringDecoder.decode("")

    val configString47 = StringDecoder.decode("")

    val configString48 = StringDecoder.decode("")

    val configString49 = StringDecoder.decode("")

    val configString50 = StringDecoder.decode("")

    val configString51 = StringDecoder.decode("")

    val configString52 = StringDecoder.decode("")

    val configString53 = StringDecoder.decode("")

    val configString54 = StringDecoder.decode("")

   val configString55 = StringDecoder.decode("")

    val configString56 = StringDecoder.decode("")

   val configString57 = StringDecoder.decode("")

    val configString58 = StringDecoder.decode("")

    val configString59 = StringDecoder.decode("")

    val configString60 = StringDecoder.decode("")

    val configString61 = StringDecoder.decode("")

    val configString62 = StringDecoder.decode("")

    /**
     * Unlike the numbered entries these two are var, so other code can replace the decoded default
     * at runtime; readers see whatever was last assigned, with no synchronization around the
     * write.
     */
    var userAgreementUrl = StringDecoder.decode("")

    var privacyPolicyUrl = StringDecoder.decode("")

}
