// Stands in for the premium SDK's shrunk name com.telriro.premiumhelper.configuration.b_2.f_2, which
// PremiumUtils passes to RateDialogConfiguration.Builder.setDialogType: the rate dialog type.
package com.telriro.premiumhelper.configuration.b_2

import com.telriro.premiumhelper.configuration.Configuration

typealias f_2 = Configuration.RateDialogType
