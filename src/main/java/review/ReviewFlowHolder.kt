package review

import com.google.android.play.core.review.ReviewManager

/**
 * The in-app review flow: the Play review manager the prompt asks for a review with.
 */
class ReviewFlowHolder(manager: ReviewManager) : ReviewManager by manager
