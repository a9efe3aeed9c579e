package app.loan.activity

interface TransitionMarker
