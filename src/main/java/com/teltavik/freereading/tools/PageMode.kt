package com.teltavik.freereading.tools

/** Page-turn modes, in the order of the settings dialog's buttons. */
enum class PageMode { SIMULATION, COVER, SLIDE, NONE, SCROLL, LEFT }
