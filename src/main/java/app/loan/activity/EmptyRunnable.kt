package app.loan.activity

object EmptyRunnable : Runnable {
    override fun run() {
    }
}
