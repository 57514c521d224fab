/*
 * Spring Data repository for token history rows, limited to the inherited CRUD and paging methods.
 */
package com.zensaRel.repository;

import com.zensaRel.entity.FloPoiTokenHistory;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FloPoiTokenHistoryRepository extends JpaRepository<FloPoiTokenHistory, Long> {
}
