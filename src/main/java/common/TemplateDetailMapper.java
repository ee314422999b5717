package common;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.template.TemplateDetailLabelResult;
import com.renbelor.network.bean.template.TemplateDetailRecommend;
import com.renbelor.network.bean.template.TemplateDetailResult;

import app.callback2.RotationUtils;
import app.media.MediaInfo;
import app.media.Tag;
import app.model2.UserRecord;
import template.viewmodel.RequestViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a get_detail result into the MediaInfo the detail screen binds: startTime is the template
 * id, title the image url, width/height the image size, hasAudio the favourite flag, sizeBytes the
 * favourite count, endTime the view count, tags the labels (key the label, value its group) and
 * groups the related templates (avatarUrl the image, vip the favourite flag, remark the colour,
 * age/sex the image width/height).
 */
public final class TemplateDetailMapper implements Function<TemplateDetailResult, MediaInfo> {
    public final RequestViewModel owner;

    public TemplateDetailMapper(RequestViewModel owner) {
        this.owner = owner;
    }

    @Override
    public MediaInfo apply(TemplateDetailResult result) {
        MediaInfo info = new MediaInfo();
        info.startTime = result.getTemplateId();
        info.title = result.getImageUrl();
        List<Integer> size = result.getImgSize();
        if (size != null && size.size() == 2) {
            info.width = size.get(0);
            info.height = size.get(1);
        }
        info.hasAudio = result.isFavorite();
        info.sizeBytes = result.getFavoriteNum();
        info.endTime = result.getViewNum();
        info.subtitle = result.getIntroduction();
        info.extraInfo = result.getContourUrl();
        info.bitRate = RotationUtils.parseRatioType(result.getDetailRatioType());
        List<Tag> tags = new ArrayList<>();
        if (result.getTabs() != null) {
            for (TemplateDetailLabelResult label : result.getTabs()) {
                Tag tag = new Tag();
                tag.key = label.getTab();
                tag.value = label.getTitle();
                tags.add(tag);
            }
        }
        info.tags = tags;
        List<UserRecord> groups = new ArrayList<>();
        if (result.getRecommends() != null) {
            for (TemplateDetailRecommend recommend : result.getRecommends()) {
                UserRecord record = new UserRecord();
                record.id = recommend.getTabId();
                record.avatarUrl = recommend.getImgUrl();
                record.vip = recommend.isFavorite();
                record.remark = recommend.getImgColor();
                List<Integer> imageSize = recommend.getImageSize();
                if (imageSize != null && imageSize.size() == 2) {
                    record.age = imageSize.get(0);
                    record.sex = imageSize.get(1);
                }
                groups.add(record);
            }
        }
        info.groups = groups;
        return info;
    }
}
