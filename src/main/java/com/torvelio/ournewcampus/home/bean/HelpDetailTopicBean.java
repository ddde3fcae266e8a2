package com.torvelio.ournewcampus.home.bean;

/** The topic post shown at the top of a help detail: the same fields as a help post. */
public class HelpDetailTopicBean extends CampusHelpDetailHelpBean {
}
