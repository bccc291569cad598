package net.lantavia.perfume.ui.menuTopic;

/**
 * Pairs a screen that shows an info page (terms, topics) with the presenter that loads it by topic
 * id.
 */
public interface TopicMenuContract {
    interface TopicContract {
        /**
         * Body comes first and title second.
         */
        void getMenuSuccess(String body, String title);
    }

    interface TopicPresenter {
        void getMenuInfo(String lang_id, String topic_id);
    }
}
