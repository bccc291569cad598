package net.lantavia.perfume.data.models.social;

/**
 * Answer of Home/GetHomePageSocial; the app reads none of its keys.
 */
public class SocialResponse {
}
