/*
 * Looks up one menu topic for a view. The first request loads the whole menu for a language and
 * caches it, then passes every matching message to the view. Later requests reuse the cached menu.
 * A failed load is swallowed, so the view gets no callback.
 */
package net.lantavia.perfume.ui.menuTopic;

import net.lantavia.perfume.data.models.menu.MenuMessage;
import net.lantavia.perfume.data.models.menu.MenuResponse;

public class TopicPresenterImpl extends MenuTopicPresenterImpl implements TopicMenuContract.TopicPresenter {
    TopicMenuContract.TopicContract view;
    private MenuResponse menuResponse;

    public TopicPresenterImpl(TopicMenuContract.TopicContract view) {
        this.view = view;
    }

    @Override
    public void getMenuInfo(String lang_id, String topic_id) {
        // On a cache hit lang_id is not used, so the cached menu stays in its first language for
        // this presenter.
        if (menuResponse != null) {
            getTopic(topic_id);
            return;
        }
        getMenuList(lang_id, topic_id);
    }

    private void getMenuList(String lang_id, String topic_id) {
        getResponse(dataRepository.getMenuInfo(lang_id))
                .subscribe(menuResponse -> {
                    // A null response is not cached, so the next getMenuInfo call requests the
                    // menu again.
                    if (menuResponse != null) {
                        this.menuResponse = menuResponse;
                        getTopic(topic_id);
                    }
                }, e -> {});
    }

    /** Drops the view, so a menu that arrives later reaches no destroyed screen. */
    public void destroy() {
        view = null;
    }

    private void getTopic(String topic_id) {
        // Each message with a matching id triggers its own callback, so duplicate ids call the
        // view more than once.
        if (view != null && menuResponse != null && menuResponse.getMessage() != null)
            if (menuResponse.getMessage().size() > 0) {
                for (MenuMessage menuMessage : menuResponse.getMessage()) {
                    if (menuMessage.getId().equals(topic_id)) {
                        view.getMenuSuccess(menuMessage.getBody(), menuMessage.getTitle());
                    }
                }
            }
    }
}
