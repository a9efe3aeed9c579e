package app.update.model

interface UpdateView : PresenterView
