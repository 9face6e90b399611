// Stand-in for the VPN SDK's answer to a login: the logged-in user (callers read nothing from it).
package com.anchorfree.partner.api.response;

public class User {
}
