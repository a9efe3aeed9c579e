package app.boost.ui

import app.update.ui.EventTypeList

object ConfigProvider : Function0<EventTypeList> {
    override fun invoke(): EventTypeList {
        return EventTypeList()
    }
}
