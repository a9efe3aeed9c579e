package app.update.ui

import app.update.model.UpdateView

class EventTypeList : UpdatePresenter<UpdateView>()
