package app.update.model

interface EventTypeSource : PresenterView
