package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class GetAccidentProjectRankBean implements Serializable {
}
