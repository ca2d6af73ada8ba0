package com.dalbenia.pigmy.models

/**
 * The "fontsize" entry of a PrintInfo; nothing reads its members yet.
 */
class FontSize
