package app.update.ui

import app.update.model.EventTypeSource

class EventListHolder : UpdatePresenter<EventTypeSource>()
