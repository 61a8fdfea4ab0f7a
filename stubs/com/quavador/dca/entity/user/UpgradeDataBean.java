// Stand-in for the speaker-cloud SDK's UpgradeDataBean (not served): an app upgrade record. The
// startup code only passes it around; its members come with the update job.
package com.quavador.dca.entity.user;

public class UpgradeDataBean {
}
