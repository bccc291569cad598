package net.lantavia.perfume.ui.menuTopic;

import net.lantavia.perfume.ui.base.BasePresenter;

/**
 * Base of the presenters that load info pages (User/GetInfoMenu) through TopicPresenterImpl:
 * the repository and getResponse(...) come from BasePresenter.
 */
public class MenuTopicPresenterImpl extends BasePresenter {
}
