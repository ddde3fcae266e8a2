/*
 * Callbacks for the help-release screen: the release types or a load error, and the upload's
 * string reply or an upload error.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.CampusHelpReleaseTypeBean;

interface CampusHelpReleaseView extends LoadingView {
    void showReleaseTypes(CampusHelpReleaseTypeBean bean);

    void showLoadError(String msg);

    void showUploadSuccess(String bean);

    void showUploadError(String msg);
}
