package app.cleaner.tips

import d.s.f.c.a_2

class StringListHolderA : a_2<ArrayList<String>>()
