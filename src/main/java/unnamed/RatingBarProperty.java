/*
 * Applies rating-bar attributes from the AJX layer to an Ajx3RatingBar view. updateAttribute
 * routes each known key to a setter, and every other key goes to BaseProperty. Each setter treats
 * null as a reset to a default (0 px sizes, rating 3.5, max 5, the built-in star drawables),
 * parses String values, and ignores values of any other type.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.AjxImageThemeUtil;
import com.autonavi.minimap.ajx3.util.LogHelper;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.common.R;
import com.valdevia.ajx3.views.Ajx3RatingBar;

public class RatingBarProperty extends BaseProperty<Ajx3RatingBar> {

  public static final boolean debugEnabled = LogHelper.IS_DEBUG;
  public static final int fullStarResId = R.drawable.star_full;
  public static final int emptyStarResId = R.drawable.star_null;
  public static final int halfStarResId = R.drawable.star_half;
  public RatingBarProperty(@NonNull Ajx3RatingBar view, @NonNull IAjxContext context) {
    super(view, context);
  }

  public final void setIconWidth(Object width) {
    if (width == null) {
      mView.setImageWidth(0);
    } else if (width instanceof String) {
      // The size string, including its unit, is converted to pixels by StringUtils before reaching
      // the view.
      int parsedWidth = StringUtils.parseStandUnit2Px(mView.getContext(), (String) width, 0);
      mView.setImageWidth(parsedWidth);
    }
  }

  public final void setIconPadding(Object padding) {
    if (padding == null) {
      mView.setImagePadding(0);
    } else if (padding instanceof String) {
      int parsedPadding = StringUtils.parseStandUnit2Px(
          mView.getContext(), (String) padding, 0);
      mView.setImagePadding(parsedPadding);
    }
  }

  public final void setIconHeight(Object height) {
    if (height == null) {
      mView.setImageHeight(0);
    } else if (height instanceof String) {
      int parsedHeight = StringUtils.parseStandUnit2Px(
          mView.getContext(), (String) height, 0);
      mView.setImageHeight(parsedHeight);
    }
  }

  public final void setValue(Object o) {
    if (o == null) {
      // A null value resets the rating to 3.5 rather than to zero.
      mView.setRating(3.5f);
    } else if (o instanceof String) {
      float value = StringUtils.parseFloat((String) o);
      mView.setRating(value);
    }
  }

  public final void updateMax(Object o) {
    if (o == null) {
      mView.setMax(5);
    } else if (o instanceof String) {
      // 5 is passed as the fallback, matching the null case.
      int max = StringUtils.parseInt((String) o, 5);
      mView.setMax(max);
    }
  }

  public final void setIcons(Object icons) {
    if (icons == null) {
      mView.setRatingImages(fullStarResId, emptyStarResId, halfStarResId);
    } else if (icons instanceof String) {
      String stringIcons = (String) icons;
      // The expected format is full;empty or full;empty;half, so "a;b;c" yields three image names.
      String[] iconArray = stringIcons.split(";");
      // Fewer than two names, such as a single name with no semicolon, restores the default stars.
      if (iconArray.length < 2
          || iconArray[0] == null || iconArray[1] == null) {
        //如果获取不到图片，就加个默认的
        mView.setRatingImages(fullStarResId, emptyStarResId, halfStarResId);
        return;
      }
      // These locals shadow the static defaults and hold ids resolved through the AJX theme for
      // this context.
      int fullStarResId = AjxImageThemeUtil.loadAjxImageResourceId(mAjxContext, iconArray[0]);
      int emptyStarResId = AjxImageThemeUtil.loadAjxImageResourceId(mAjxContext, iconArray[1]);
      //只传2张图片的情况也是支持的。
      int halfStarResId = 0;
      // With only two names the half image stays 0, which is passed on to the view as is.
      if (iconArray.length >= 3 && iconArray[2] != null) {
        halfStarResId = AjxImageThemeUtil.loadAjxImageResourceId(mAjxContext, iconArray[2]);
      }
      // If either required image does not resolve to a positive id, the view keeps its current
      // images, unlike the fewer-than-two case, which resets them.
      if (fullStarResId > 0 && emptyStarResId > 0) {
        mView.setRatingImages(fullStarResId, emptyStarResId, halfStarResId);
      }
    }
  }

  @Override
  public void updateAttribute(String key, Object attribute) {
    if (debugEnabled) {
      String.format("update attribute key = %s, value = %s", key, attribute);
    }
    switch (key) {
      case "max":
        updateMax(attribute);
        break;
      case "iconPadding":
        setIconPadding(attribute);
        break;
      case "iconHeight":
        setIconHeight(attribute);
        break;
      case "iconWidth":
        setIconWidth(attribute);
        break;
      case "icons":
        setIcons(attribute);
        break;
      case "value":
        setValue(attribute);
        break;
      // Keys this class does not know are handed to BaseProperty unchanged.
      default:
        super.updateAttribute(key, attribute);
    }
  }
}
