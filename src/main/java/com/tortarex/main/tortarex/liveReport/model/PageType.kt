/*
 * Lists the kinds of pager page: a card view or an image view.
 */
package com.tortarex.main.tortarex.liveReport.model

enum class PageType {
    CARD_VIEW,
    IMAGE_VIEW
}
